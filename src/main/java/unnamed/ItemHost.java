package unnamed;

/**
 * Host element exposing two parts, info, an int value and a replaceable listener.
 */
public interface ItemHost extends HostElement {
    int getValue();

    HostPart getFirst();

    HostInfo getInfo();

    HostPart getSecond();

    void setListener(HostListener listener);

}
