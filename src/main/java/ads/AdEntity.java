package ads;

/**
 * Marks a model that holds one loaded ad.
 */
public interface AdEntity {
}
