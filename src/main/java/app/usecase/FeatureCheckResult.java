package app.usecase;

/**
 * Outcome of checking whether a set of camera features can be used together; UseCaseMissing is
 * the outcome that names a use case a feature needs.
 */
public interface FeatureCheckResult {
}
