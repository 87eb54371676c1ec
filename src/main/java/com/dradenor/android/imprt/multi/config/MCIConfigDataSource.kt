package com.dradenor.android.imprt.multi.config

import io.reactivex.rxjava3.core.Observable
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

    fun loadUsersAsync(): Observable<List<User>>? =
        BaseDAO.asDaoObservable { loadUsers() }

    fun loadStatusesAsync(): Observable<List<Status>>? =
        BaseDAO.asDaoObservable { loadStatuses() }

    fun loadTagsAsync(): Observable<List<Tag>>? =
        BaseDAO.asDaoObservable { loadTags() }

    /**
     * Saves the configuration either from separate fields or from a whole MCIConfig.
     */
    fun saveConfigAsync(
        id: Long,
        user: User?,
        status: Status?,
        tags: List<Tag>,
        action: Action?
    ): Observable<Boolean>

    fun saveConfigAsync(config: MCIConfig): Observable<Boolean>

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
    fun loadTags(): MutableList<Tag>
}
