package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads, as the data-binding compiler would generate it for the app: it adds
 * the app's mapper, which collects the ad SDK's mapper and the base adapters' mapper as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mitefen.adbrowser.DataBinderMapperImpl());
  }
}
