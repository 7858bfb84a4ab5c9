// Stands in for Google Fit's FitnessOptions (shrunk name).
package d.f.b.b.g;

import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public final Set<DataType> types;

    e_2(Set<DataType> types) {
        this.types = types;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private final Set<DataType> types = new HashSet<>();

        public a_2 a(DataType type, int access) {
            types.add(type);
            return this;
        }

        public e_2 a() {
            return new e_2(new HashSet<>(types));
        }
    }
}
