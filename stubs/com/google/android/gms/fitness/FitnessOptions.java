// Stands in for Google Fit's FitnessOptions.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

/**
 * Builder drops access, so read and write match, unlike the real.
 */
public class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    public final Set<DataType> types;

    FitnessOptions(Set<DataType> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Set<DataType> types = new HashSet<>();

        public Builder addDataType(DataType type, int access) {
            types.add(type);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new HashSet<>(types));
        }
    }
}
