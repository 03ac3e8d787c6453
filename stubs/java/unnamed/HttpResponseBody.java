// Stand-in for OkHttp's ResponseBody.
package unnamed;

import java.nio.charset.Charset;

public abstract class HttpResponseBody {
    public abstract ByteSource source();

    public abstract Charset charset();
}
