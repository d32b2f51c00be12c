package unnamed;

/**
 * Base of Image_Editing's anonymous holder; it declares nothing.
 */
public class OuterRefHolder {
}
