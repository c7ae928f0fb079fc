/*
 * Supplies the child nodes of a service tree as JSON for an Ext tree, either unfiltered or
 * narrowed by name and a set of service ids. The node id comes from the request and is resolved
 * through TreeServiceProvider's hierarchy manager. The result goes into jsonStr, inherited from
 * BaseDataAction.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.inas.web.util.ExtTreeNode;

import java.util.ArrayList;
import java.util.List;

public class ServTreeAction extends BaseDataAction {

    private static final long serialVersionUID = -3358064023626618419L;
    private String node;

    private String filterName;
    private String servId;

    public String getServNodes() {
        Node node = TreeServiceProvider.getTreeHiberarchyManager().getNode(
                this.node);
        List<String> servIdList = new ArrayList<String>();
        // servId is a comma-separated id list, so "3,7" gives ["3","7"]. An empty string still
        // splits into one empty element, which makes the list size 1.
        if (servId != null) {
            String[] servArr = servId.split(",");

            for (int i = 0, len = servArr.length; i < len; i++) {
                servIdList.add(servArr[i]);
            }
        }
        // Filtering happens only when a name is given and at least one id was sent. Otherwise
        // every child of the resolved node is returned.
        if ((filterName == null || "".equals(filterName))
                || servIdList.size() == 0) {
            setJsonStr(ExtTreeNode.getChildNodesString(node));
        } else {
            List<Node> nodeList = TreeServiceProvider.getServTreeFilter()
                    .filterServByName(filterName, this.node, servIdList);
            setJsonStr(ExtTreeNode.getTreeNodesStr(nodeList));
        }

        return SUCCESS;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getServId() {
        return servId;
    }

    public void setServId(String servId) {
        this.servId = servId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

}
