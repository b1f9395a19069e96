package playinfo;

/**
 * The play activity's parameters that it hands to each new flow.
 */
public class PlayParams {
    /** True until the page's first video has started. */
    public boolean isFirstPlay = true;
}
