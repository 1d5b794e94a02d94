package app.parcel.field;

/**
 * Describes how a parcelable field's value is turned into the form that is stored, and back.
 */
public final class ConverterSpec {

    private ConverterSpec() {
    }

    /**
     * Converts a field value to its stored form and back.
     *
     * @param <I> the field's own type.
     * @param <O> the stored type.
     */
    public interface Converter<I, O> {
        Object convert(Object value);

        Object convertBack(Object value);
    }
}
