/*
 * Routes each Resource the news flow emits. A Success passes its list to NewsActivity.showNews, an
 * Error shows a short toast with its message or an empty string, and any other value is ignored.
 */
package com.cylenor.ui.news

import android.widget.Toast
import com.cylenor.data.Resource
import com.cylenor.data.model.NewsBean
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceCollector(private val activity: NewsActivity) : FlowCollector<Resource<List<NewsBean>>> {
    override suspend fun emit(value: Resource<List<NewsBean>>) {
        if (value is Resource.Success) {
            activity.showNews(value.data)
        } else if (value is Resource.Error) {
            Toast.makeText(activity, value.message ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
