package watermark;

// A text watermark: colour, size and tile spacing in dp, and a shadow.
public class WatermarkText {
    public final String text;
    public int textColor;
    /**
     * This is scaled by screen density when drawn. For example, 12 at density 2 is 24 px.
     */
    public int textSize;
    public float spacing;
    public final Shadow shadow = new Shadow();

    public WatermarkText(String text) {
        this.text = text;
    }

    public static class Shadow {
        // Blur radius in dp; 0 draws no shadow.
        public float radius;
    }
}
