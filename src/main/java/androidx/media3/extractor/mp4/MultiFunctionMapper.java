/*
 * Routes each apply call to one of eight bodies chosen by id, casting target and the argument to
 * the types that body needs. Ids 0 and 1 pass a Track to a fragmented MP4 extractor's modifyTrack,
 * 2 stores the argument and returns it, 3 looks it up in a Multimap, 4 escapes a string, 5 asks a
 * network for its incident nodes, 6 calls a ValueGraph helper, and any other id swaps a pair's
 * endpoints.
 */
package androidx.media3.extractor.mp4;

import com.google.common.base.Function;
import com.google.common.cache.y_2;
import com.google.common.collect.Multimap;
import com.google.common.collect.h_2;
import com.google.common.collect.wb_2;
import com.google.common.escape.Escaper;
import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.ValueGraph;
import com.google.common.graph.i0_2;
import com.google.common.graph.i_2;
import com.google.common.graph.j0_2;

/**
 * Shared {@link Function} implementation; {@code id} selects which body runs.
 */
public final class MultiFunctionMapper implements Function {
    public final int id;
    public final Object target;

    public MultiFunctionMapper(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        switch (this.id) {
            case 0:
                result = ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
                break;
            case 1:
                result = ((com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) this.target).modifyTrack((com.google.android.exoplayer2.extractor.mp4.Track) obj);
                break;
            case 2:
                ((y_2) this.target).d.set(obj);
                result = obj;
                break;
            case 3:
                result = ((Multimap) ((wb_2) ((h_2) this.target).d).g).get(obj);
                break;
            case 4:
                result = ((Escaper) this.target).escape((String) obj);
                break;
            case 5:
                result = ((AbstractNetwork) ((i_2) ((com.google.common.graph.a) this.target).d).b).incidentNodes(obj);
                break;
            case 6:
                result = AbstractValueGraph.a((ValueGraph) this.target, (EndpointPair) obj);
                break;
            default:
                // Reached for id 7 and any unlisted value: a pair with nodeU A and nodeV B yields
                // nodeU B and nodeV A, with the first argument of of taken from the view's g
                // field.
                i0_2 view = (i0_2) this.target;
                EndpointPair pair = (EndpointPair) obj;
                // Reverses the endpoints of the pair
                result = EndpointPair.of(((j0_2) view.g).a, pair.nodeV(), pair.nodeU());
                break;
        }
        return result;
    }
}
