package unnamed;

/** The model of the document home tabs; the documents themselves come from the repository. */
public interface PdfOcrMainModel extends IBaseModel {
}
