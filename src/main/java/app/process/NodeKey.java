/*
 * Pairs a source node id with a destination id to form a key for an output binding, leaving handle
 * to subclasses. Equality and hashing use only the two ids and the concrete class; version plays
 * no part in them.
 */
package app.process;

import app.graph.GraphNode;
import app.graph.NodeOutput;
import app.graph.OutputBinding;
import common.ErrorReporter;

import java.util.Objects;

/**
 * 节点关联键
 */
public abstract class NodeKey<OUT_TYPE extends NodeOutput, NODE_TYPE extends GraphNode<?>> implements OutputBinding<OUT_TYPE, NODE_TYPE> {
    public final String firstKey, secondKey;
    public int version;

    public NodeKey(String src_id, String dst_id) {
        this(1, src_id, dst_id);
    }

    public NodeKey(int version, String src_id, String dst_id) {
        // Only version 1 is accepted. Any other version is reported through ErrorReporter.fail,
        // and the constructor then ends by throwing.
        switch (this.version = version) {
            case 1:
                this.firstKey = src_id;
                this.secondKey = dst_id;
                break;
            default:
                ErrorReporter.fail("TODO");
                throw null;
        }
    }

    @Override
    public String getNodeId() {
        return firstKey;
    }


    @Override
    public String getOutputId() {
        return secondKey;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // The getClass check makes keys from different anonymous subclasses unequal even when
        // their ids match. Keys from one declaration, such as the one in attachCallback with ids
        // "a" and "b", are equal.
        if (o == null || getClass() != o.getClass()) return false;

        NodeKey that = (NodeKey) o;
        return Objects.equals(this.firstKey, that.firstKey) && Objects.equals(this.secondKey, that.secondKey);
    }


    @Override
    public int hashCode() {
        return Objects.hash(firstKey, secondKey);
    }
}
