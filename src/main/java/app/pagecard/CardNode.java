/*
 * Card base that can register each new node as a child of an optional parent passed to its
 * constructor.
 */
package app.pagecard;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public abstract class CardNode<T extends CardNode> extends CardBase {

    /**
     * A hash set, so the same node is kept once however often it is added.
     */
    private Set<CardNode> children = new HashSet<>();

    public CardNode(Context context, T parent) {
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public void addChild(CardNode node) {
        children.add(node);
    }
}
