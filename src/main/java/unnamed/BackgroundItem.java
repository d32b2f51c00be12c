package unnamed;

/**
 * One background: the thumbnail drawable the panel lists and the drawable put behind the photo.
 */
public class BackgroundItem {
    /**
     * Drawable resource ids; background goes to the editor's backgroundView.
     */
    public final int thumbnail;
    public final int background;

    public BackgroundItem(int thumbnail, int background) {
        this.thumbnail = thumbnail;
        this.background = background;
    }
}
