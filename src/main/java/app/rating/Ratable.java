package app.rating;

/**
 * Ratable
 */
public interface Ratable {
}
