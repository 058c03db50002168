package androidx.databinding;

/** The app's mapper: the app module's mapper, which brings in those of every module it uses. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenretia.docmanager.DataBinderMapperImpl());
  }
}
