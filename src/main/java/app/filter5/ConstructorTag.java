package app.filter5;

// Tag type selecting the constructor overload used by the singleton holder
public final class ConstructorTag {
}
