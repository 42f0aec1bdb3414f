/*
 * Conjunction of jsoup evaluators kept in the shared CombiningEvaluator list, printed as a
 * space-separated selector.
 */
package app.html.select;

import java.util.Arrays;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * 保持する全ての評価器に一致する場合に一致する評価器
 */
final public class AndEvaluator extends CombiningEvaluator {
    public AndEvaluator(Evaluator... evaluators) {
        this(Arrays.asList(evaluators));
    }

    /**
     * Copies the given evaluators into the inherited list and caches their count in size, which
     * bounds the loop in matches.
     */
    public AndEvaluator(List<Evaluator> evaluators) {
        this.evaluators.addAll(evaluators);
        this.size = this.evaluators.size();
    }

    public boolean matches(Element root, Element element) {
        // Stops at the first evaluator that fails. With no evaluators the loop never runs and the
        // result is true.
        for (int i = 0; i < this.size; ++i) {
            if (!this.evaluators.get(i).matches(root, element)) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return StringUtil.join(this.evaluators, " ");
    }
}
