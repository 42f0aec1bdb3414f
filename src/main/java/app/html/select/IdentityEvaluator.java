/*
 * Evaluator that compares root and element by reference, so a separate but equal element does not
 * match.
 */
package app.html.select;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * 評価の起点となる要素自身にだけ一致する評価器
 */

final public class IdentityEvaluator extends Evaluator {
    public boolean matches(Element root, Element element) {
        return root == element;
    }
}
