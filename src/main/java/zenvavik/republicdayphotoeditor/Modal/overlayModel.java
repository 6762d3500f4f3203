/*
 * Holds two ints set once: a thumbnail id that OverlayAdpter displays, and a frame id.
 */
package zenvavik.republicdayphotoeditor.Modal;

public class overlayModel {
    private int thumb;
    private int frame;

    public overlayModel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    public int getFrame() {
        return frame;
    }
}
