package unnamed;

import java.io.Serializable;

/**
 * The stored form of an image layer. imagePath is the source image, localPath a copy in the
 * app's folders; either may be "". A color of -1 means untinted.
 */
public class ComponentInfo implements Serializable {
    public int templateId;
    public float posX, posY, width, height, rotation;
    public float scale = 1.0f;
    public String type = "STICKER";
    public Integer order = 0;
    public int color = -1;
    public int opacity = 255;
    public int lockState;
    public String imagePath = "";
    public String localPath = "";

    public ComponentInfo() {
    }

    public ComponentInfo(int templateId, float posX, float posY, float width, float height, float rotation, float yRotation, String resId, String type, int order, int color, int opacity, int xRotateProg, int yRotateProg, int zRotateProg, int scaleProg, String imagePath, String colorType, int shapeColor, int shapeOpacity, String field1, String field2, String field3, Object field4, Object field5, int lockState) {
        this.templateId = templateId;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.type = type;
        this.order = order;
        this.color = color;
        this.opacity = opacity;
        this.imagePath = imagePath;
        this.lockState = lockState;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
