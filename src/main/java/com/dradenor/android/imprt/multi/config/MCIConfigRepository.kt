/*
 * Reads the lists that the import configuration screen offers and saves the chosen configuration,
 * as a singleton behind MCIConfigDataSource. The context and each DAO property are fetched again
 * on every access. Reads run synchronously on the caller's thread, while saves are returned as an
 * Observable.
 */
package com.dradenor.android.imprt.multi.config

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.account.StatusDAO
import com.dradenor.android.dao.account.TagDAO
import com.dradenor.android.dao.account.UserDAO
import com.dradenor.android.dao.imprt.MCIConfigDAO
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.models.Action
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

object MCIConfigRepository : MCIConfigDataSource {

    private val TAG = MCIConfigRepository::class.java.simpleName

    private val context: Context get() = Application.getContext()

    private val tagDao: TagDAO get() = TagDAO
    private val statusDao: StatusDAO get() = StatusDAO
    private val userDao: UserDAO get() = UserDAO
    private val configDao: MCIConfigDAO get() = MCIConfigDAO

    override fun loadTags(): MutableList<Tag> {
        // Only the name column is read, sorted without regard to case; toMutableList lets the
        // presenter append the tags it creates.
        return tagDao.list(context, arrayOf("name"), null, null, "name COLLATE NOCASE ASC", false)
                .toMutableList()
    }

    override fun loadStatuses(): List<Status> {
        return statusDao.list(context, arrayOf("id", "text", "color"), null, null, null, false)
    }

    override fun loadUsers(): List<User> {
        val projection = arrayOf("id", "first_name", "last_name")
        // Users without an auth key (pending) are listed last.
        val order = "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, first_name COLLATE NOCASE ASC, " +
                "last_name COLLATE NOCASE ASC, " +
                "company_name COLLATE NOCASE ASC"
        // Sort keys in turn: users with an auth_key first, then first name, last name and company
        // name, each ignoring case. For example, a pending "Ann" comes after a keyed "Zoe".
        return userDao.list(context, projection, null, null, order, false)
    }

    override fun saveConfigAsync(importId: Long,
                                 user: User?, status: Status?, tags: List<Tag>,
                                 action: Action?): Observable<Boolean> {
        // The entities are reduced to ids plus the action's text, status and date; a null user,
        // status or action gives nulls in those fields.
        val config = MCIConfig(importId, user?.id, status?.id,
                tags, action?.text, action?.status, action?.date)

        return saveConfigAsync(config)
    }

    override fun saveConfigAsync(config: MCIConfig): Observable<Boolean> {
        // The write is wrapped in BaseDAO.asDaoObservable, the same wrapper the presenter's
        // loadAll uses for its reads.
        return BaseDAO.asDaoObservable {
            configDao.save(context, config)
        }
    }
}
