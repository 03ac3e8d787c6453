package unnamed;

public class JsonSerializer extends JsonMapper {
}
