package codes.devslab.voya.utils.gallery_slider;

/**
 * One thumbnail under the slider; the selected one marks the page shown.
 */
class ThumbnailImages {
    private String image;
    private boolean selected;

    ThumbnailImages(String image, boolean selected) {
        this.image = image;
        this.selected = selected;
    }

    String getImage() {
        return image;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
