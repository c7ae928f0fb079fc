/*
 * Contract for anything that produces a single tree node on demand.
 */
package cn.com.evnovel.inas.biz.tree.node;

public interface INodeBuilder {
    public Node build();
}
