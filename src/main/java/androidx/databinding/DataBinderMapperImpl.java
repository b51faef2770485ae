package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by name; normally generated, it hands on to the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.privonex.health.hppatient.DataBinderMapperImpl());
    }
}
