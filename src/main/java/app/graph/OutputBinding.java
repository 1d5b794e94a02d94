package app.graph;

/**
 * OutputBinding 用于绑定节点输出，返回节点id、输出id，并处理节点和输出对象
 * @param <OUT_TYPE>   对应节点或者对象的输出
 * @param <NODE_TYPE>  当前节点对象
 */
public interface OutputBinding<OUT_TYPE extends NodeOutput, NODE_TYPE extends GraphNode<?>> {
    /**
     * 处理节点输出
     * @param output        输出对象
     * @param node          当前节点
     */
    void handle(OUT_TYPE output, NODE_TYPE node);

    /**
     * 返回节点id
     * @return 节点id
     */
    String getNodeId();
    /**
     * 返回输出id
     * @return 输出id
     */
    String getOutputId();

}
