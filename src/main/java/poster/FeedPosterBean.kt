package poster

import com.letv.core.bean.LetvBaseBean

/**
 * The hot feed's poster (the first "xiding" entry): its picture, the link it opens, and the time
 * it is promoted for.
 */
class FeedPosterBean(
        var imageUrl: String? = null,
        var linkUrl: String? = null,
        var time: String? = null
) : LetvBaseBean
