/*
 * Pairs an entity id with a count; only entityId has a getter and setter, while count stays
 * package-private.
 */
package com.cydanex.bookkeeping.models;

public class OrgIdWithEntity {
    int entityId;
    int count;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }
}
