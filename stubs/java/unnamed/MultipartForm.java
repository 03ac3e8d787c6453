// Stand-in for OkHttp's MultipartBody with its Builder and Part.
package unnamed;

import okhttp3.MediaType;

/**
 * Ignores parts; build and createFormData give null, unlike OkHttp.
 */
public abstract class MultipartForm extends HttpBody {
    public static class Builder {
        public Builder setType(MediaType type) {
            return this;
        }

        public Builder addPart(Part part) {
            return this;
        }

        public MultipartForm build() {
            return null;
        }
    }

    public static class Part {
        public static Part createFormData(String name, String fileName, HttpBody body) {
            return null;
        }
    }
}
