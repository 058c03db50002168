package unnamed;

/** Asks the picture-to-PDF importer to close ("close_multi_image_activity"). */
public class CloseMultiImageEvent {
}
