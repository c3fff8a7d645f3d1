/*
 * Holds only a nullable id, which stays null until setId is called.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 代理信息
 */
public class AgentInfo {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
