/*
 * Builds the organization tree under a fresh organ_root node from all organ records. Organs with
 * no parent id go straight under the root. The others are attached to a parent found in the shared
 * node storage by its organ-id name, and organs whose parent is not found are retried in further
 * passes. Any exception during the passes is logged, and the partly built root is still returned.
 */
package cn.com.evnovel.inas.biz.tree.builder;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.ITreeBuilder;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.persistence.dto.security.OrganInfoDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 机构组织树Builder
 *
 */
public class OrganTreeBuilder implements ITreeBuilder {

    private static Logger log = Logger.getLogger(OrganTreeBuilder.class);
    /**
     * Replaced on every buildTree call; buildTree is not synchronized, so concurrent builds on one
     * instance share this field.
     */
    private Node organRootNode = null;

    public OrganTreeBuilder() {
    }


    public Node buildTree() {
        log.info("机构组织树--初始化--开始");
        this.organRootNode = createRootNode();
        List<OrganInfoDto> list = SecurityServiceProvider.getOrganInfoDao().getAllCompOrganInfo();
        try {
            processComOrgan(list);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("机构组织树--初始化--出错");
            log.error(e.getMessage());
        }
        log.info("机构组织树--初始化--结束");
        return this.organRootNode;
    }

    private void processComOrgan(List<OrganInfoDto> list) {
        int before = list.size();
        List<OrganInfoDto> unUsedList = processCompOrgan(list.iterator());

        int size = unUsedList.size();
        // The size is read before processCompOrgan removes the placed entries from list, so the
        // passes end only when a pass places nothing.
        if (size == 0 || before == size) {
            return;
        }
        processComOrgan(unUsedList);
    }

    private List<OrganInfoDto> processCompOrgan(Iterator<OrganInfoDto> iter) {
        List<OrganInfoDto> unUsedList = new ArrayList<OrganInfoDto>();
        while (iter.hasNext()) {
            OrganInfoDto dto = iter.next();
            Node node = null;
            Node pNode = null;
            if (dto.getPOrganId() != null) {
                // getNode may return no node when the parent is not stored yet. In that case the
                // organ is kept for a later pass.
                pNode = TreeServiceProvider.getNodeStorage().getNode(TreeNodeName.nameOrganId(dto.getPOrganId()));
            }
            // A new node is made for every entry on every pass, even for one then kept for retry,
            // so a retried organ gets a fresh node object when it is finally placed.
            node = createOrganNode(dto.getOrganId(), dto.getName(), dto.getLevelId());
            if (dto.getPOrganId() == null) { // root 结点
                organRootNode.addChildNode(node);
                iter.remove();
            } else if (pNode != null) {
                pNode.addChildNode(node);
                iter.remove();
            } else {
                // The entry also stays in the caller's list, because only placed entries are
                // removed through the iterator.
                unUsedList.add(dto);
            }

        }

        return unUsedList;
    }

    private Node createOrganNode(Long organId, String organName, Long level) {
        return TreeServiceProvider.getNodeFactory().createOrganNode(organId,
                organName, level);
    }

    private Node createRootNode() {
        return TreeServiceProvider.getNodeFactory().createGeneralNode("organ_root",
                "组织机构",false);
    }
}
