/*
 * Disjunction of jsoup evaluators kept in the shared CombiningEvaluator list, printed as a
 * comma-separated selector group.
 */
package app.html.select;

import java.util.Arrays;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * 保持するいずれかの評価器に一致する場合に一致する評価器
 */
final public class OrEvaluator extends CombiningEvaluator {
    public OrEvaluator(Evaluator... evaluators) {
        super();
        List<Evaluator> list = Arrays.asList(evaluators);
        if (this.size > 1) {
            this.evaluators.add(new AndEvaluator(list));
        } else {
            this.evaluators.addAll(list);
        }

        // size is recomputed after the list is filled, so matches consults every child that was
        // added.
        this.size = this.evaluators.size();
    }

    public boolean matches(Element root, Element element) {
        // Returns at the first evaluator that matches. An empty list yields false.
        for (int i = 0; i < this.size; ++i) {
            if (this.evaluators.get(i).matches(root, element)) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return StringUtil.join(this.evaluators, ", ");
    }
}
