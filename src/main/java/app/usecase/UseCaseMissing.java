/*
 * A FeatureCheckResult that holds a string of required use cases and the Feature that requires
 * them. Equality and hash code both use the two fields, so equal results hash alike. A null
 * requiredUseCases makes equals and hashCode throw NullPointerException. A null featureRequiring
 * is fine in equals but makes hashCode throw.
 */
package app.usecase;

import feature.Feature;

import kotlin.jvm.internal.Intrinsics;

public final class UseCaseMissing implements FeatureCheckResult {
    public final String requiredUseCases;
    public final Feature featureRequiring;

    public UseCaseMissing(String requiredUseCases, Feature featureRequiring) {
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UseCaseMissing) {
                UseCaseMissing useCaseMissing = (UseCaseMissing) obj;
                if (this.requiredUseCases.equals(useCaseMissing.requiredUseCases) && Intrinsics.areEqual(this.featureRequiring, useCaseMissing.featureRequiring)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.featureRequiring.hashCode() + (this.requiredUseCases.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UseCaseMissing(requiredUseCases=" + this.requiredUseCases + ", featureRequiring=" + this.featureRequiring + ")";
    }
}
