/*
 * Holds a rollout assignment: rollout and variant ids, a parameter key and value, and a template
 * version. equals and hashCode compare by value across all five fields, and toString prints each
 * field with its label.
 */
package t5;

import app.util.StringUtils;

public final class c_2 extends e_2 {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public c_2(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Two assignments are equal only when all five fields match; strings are compared with
        // equals and the version with ==.
        if (o instanceof e_2) {
            c_2 other = (c_2) o;
            return rolloutId.equals(other.rolloutId)
                    && variantId.equals(other.variantId)
                    && parameterKey.equals(other.parameterKey)
                    && parameterValue.equals(other.parameterValue)
                    && templateVersion == other.templateVersion;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 0xf4243, which equals 1000003, and for each string field multiplies by
        // 1000003 then XORs in that field's hash.
        int h = ((((rolloutId.hashCode() ^ 0xf4243) * 1000003 ^ variantId.hashCode()) * 1000003
                ^ parameterKey.hashCode()) * 1000003 ^ parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // Folds the 64-bit version into 32 bits by XORing its high and low halves. For example, a
        // version of 1 contributes 1, and a version of 2^32 also contributes 1.
        return h ^ (int) (version >>> 32 ^ version);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("RolloutAssignment{rolloutId=").append(rolloutId)
                .append(", variantId=").append(variantId)
                .append(", parameterKey=").append(parameterKey)
                .append(", parameterValue=").append(parameterValue)
                .append(", templateVersion="), templateVersion, "}");
    }
}
