package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads. It collects the app's mappers; the ad SDK's is the one built so far.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralnezo.sdk.DataBinderMapperImpl());
  }
}
