/*
 * Lookups for the app's layouts and binding variables pass through this root to the one mapper its
 * constructor registers.
 */
package androidx.databinding;

// Generated per app by the data-binding compiler, which does not run here: the root mapper that
// DataBindingUtil loads by name, merging the app's own mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norrelia.DataBinderMapperImpl());
  }
}
