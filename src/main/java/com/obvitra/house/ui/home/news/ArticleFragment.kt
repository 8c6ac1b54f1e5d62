/*
 * Shows a paged list of news articles in a pull-to-refresh RecyclerView, and opens a detail page
 * and sends a tracking event when an item is tapped. While the view exists, the view model's
 * newsFlow feeds PagingData into articleAdapter. Pull-to-refresh calls the adapter's refresh, and
 * a load-state listener stops the refresh spinner once the refresh load is no longer loading. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentNewsRecommendBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.NewsViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class ArticleFragment : Hilt_ArticleFragment() {
    private val viewModel: NewsViewModel by viewModels()

    private var _binding: FragmentNewsRecommendBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    /**
     * The click handler gets the tapped item view and works out its adapter position through its
     * ViewHolder. It ignores the tap when the position is NO_POSITION or when the peeked item is
     * null, such as a placeholder not yet loaded; peek reads the item without triggering a page
     * load.
     */
    val articleAdapter = ArticleAdapter {
        // The cast assumes the clicked view is a direct child of the RecyclerView.
        val recyclerView = it.parent as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(it) ?: return@ArticleAdapter
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return@ArticleAdapter
        }
        val position = viewHolder.bindingAdapterPosition
        val item = (viewHolder.bindingAdapter as ArticleAdapter).peek(position) ?: return@ArticleAdapter
        WebRouter.startNewsDetail(findNavController(), item.id)

        // A null article id is tracked as an empty string so the event is still sent.
        Track.app_business_cata(
            "011",
            "011001",
            item.id ?: "" ,
            "1",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNewsRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.smartRefreshLayout.setOnRefreshListener {
            articleAdapter.refresh()
        }

        binding.recyclerView.adapter = articleAdapter
        binding.recyclerView.addItemDecoration(IDNews())

        getArticleList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    private fun getArticleList() {
        // Both NotLoading and Error count as not Loading, so the spinner also stops when a refresh
        // fails.
        articleAdapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) {
                binding.smartRefreshLayout.finishRefresh()
            }
        }

        // Collection is tied to the view lifecycle, and collectLatest cancels an earlier
        // submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.newsFlow.collectLatest {
                articleAdapter.submitData(it)
            }
        }
    }
}
