package com.dradenor.android.imprt.multi.config

import W4.e_2
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.models.Action
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

/**
 * The async defaults wrap the blocking loaders in BaseDAO.asDaoObservable. Implementers supply
 * only the loaders and the two save methods.
 */
interface MCIConfigDataSource {

    fun loadUsersAsync(): e_2<List<User>>? =
        BaseDAO.asDaoObservable { loadUsers() }

    fun loadStatusesAsync(): e_2<List<Status>>? =
        BaseDAO.asDaoObservable { loadStatuses() }

    fun loadTagsAsync(): e_2<List<Tag>>? =
        BaseDAO.asDaoObservable { loadTags() }

    /**
     * Saves the configuration either from separate fields or from a whole MCIConfig.
     */
    fun saveConfigAsync(
        id: Long,
        user: User,
        status: Status,
        tags: List<Tag>,
        action: Action
    ): e_2<Boolean>?

    fun saveConfigAsync(config: MCIConfig): e_2<Boolean>?

    /**
     * Do not call in the Main thread
     */
    fun loadUsers(): List<User>

    /**
     * Do not call in the Main thread
     */
    fun loadStatuses(): List<Status>

    /**
     * Do not call in the Main thread
     */
    fun loadTags(): List<Tag>
}
