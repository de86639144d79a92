// Generated-code stand-in: the data binding compiler writes this class into each app; it is the
// mapper DataBindingUtil instantiates (package-private no-arg constructor), holding the app's own
// mapper, which brings in the library mappers through collectDependencies().
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelledor.smartbox.DataBinderMapperImpl());
  }
}
