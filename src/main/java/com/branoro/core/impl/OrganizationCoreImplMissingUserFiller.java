/*
 * Runs as the map step after the server returns the users that were missing locally. Each returned
 * user is attached to the ContactUserMap waiting under its uid. Every entry still waiting is then
 * cut out of its group in the Result given at construction. uidNotInDbMap is shared with the
 * caller and emptied as users arrive, so it must hold only the unresolved entries when apply runs.
 * The same Result object is changed in place and returned.
 */
package com.branoro.core.impl;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationUser;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * Attaches fetched users to contact-group entries whose users were missing from the local database
 * and drops entries the server did not return.
 */
class OrganizationCoreImplMissingUserFiller implements Function<List<OrganizationUser>, Result<List<ContactGroup>>> {

    final OrganizationCoreImpl impl;
    /**
     * Keys are uids and values are the ContactUserMap entries whose user is not yet set; the map
     * is raw, so every read is cast.
     */
    final ArrayMap uidNotInDbMap;
    final Result result;

    OrganizationCoreImplMissingUserFiller(OrganizationCoreImpl impl, ArrayMap map, Result result) {
        this.impl = impl;
        this.uidNotInDbMap = map;
        this.result = result;
    }

    @Override
    public Result<List<ContactGroup>> apply(List<OrganizationUser> organizationUsers) throws Exception {
        for (OrganizationUser user : organizationUsers) {
            // Removing marks the uid as resolved; whatever is left in the map afterwards is a uid
            // the server did not return.
            ContactUserMap remove = (ContactUserMap) uidNotInDbMap.remove(user.getUid());
            if (remove != null) {
                remove.setUser(user);
            }
            // Applies to a second entry under the same uid; with a plain map, removal already
            // dropped it, so this normally finds nothing.
            ContactUserMap contactUserMap = (ContactUserMap) uidNotInDbMap.get(user.getUid());
            if (contactUserMap != null) {
                contactUserMap.setUser(user);
            }
        }

        // Every uid still unresolved is removed from its group so the result holds no entries
        // without a user.
        if (uidNotInDbMap.size() > 0) {
            // Example: a uid left over from group g1 is looked for in every group but removed only
            // from the group whose id equals g1.
            for (Object key : uidNotInDbMap.entrySet()) {
                Map.Entry<String, ContactUserMap> entry = (Map.Entry) key;
                // Assumes the result data is a non-null list of groups; a null would throw here.
                List<ContactGroup> data = (List<ContactGroup>) result.getData();
                for (ContactGroup group : data) {
                    if (TextUtils.equals(group.getId(), entry.getValue().getGroupId())) {
                        group.getContactUserMaps().remove(entry.getValue());
                    }
                }
            }
        }
        return result;
    }
}
