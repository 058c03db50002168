/*
 * Gson adapter wrapper that writes with an adapter chosen for the value's runtime class when the
 * declared type is a plain class or a type variable, and always reads through the delegate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapter(Gson gson, TypeAdapter<T> typeAdapter, Type type) {
        this.context = gson;
        this.delegate = typeAdapter;
        this.declaredType = type;
    }

    private Type resolveRuntimeType(Type type, Object obj) {
        // A declared Object with an Integer value gives Integer.class; a parameterized type such
        // as List<String>, or a null value, keeps the declared type.
        return (obj == null || !(type == Object.class || type instanceof TypeVariable || type instanceof Class)) ? type : obj.getClass();
    }

    @Override
    public void write(JsonWriter jsonWriter, T t) throws IOException {
        TypeAdapter componentAdapter = delegate;
        Type type = declaredType;
        Type runtimeType = resolveRuntimeType(type, t);
        if (runtimeType != type) {
            componentAdapter = this.context.getAdapter(TypeTokens.get(runtimeType));
            // A reflective adapter for the runtime class does not replace a custom delegate, so an
            // adapter registered for the declared type wins.
            if ((componentAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                componentAdapter = this.delegate;
            }
        }
        componentAdapter.write(jsonWriter, t);
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        return this.delegate.read(jsonReader);
    }
}
