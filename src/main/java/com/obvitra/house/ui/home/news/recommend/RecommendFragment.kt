/*
 * Shows the recommended news as a paged list with pull-to-refresh; tapping a row opens the news
 * detail page and sends a tracking event. onCreateView inflates the binding. onViewCreated wires
 * up the refresh layout and the adapter, then starts collecting the view model's paging flow.
 * onDestroyView drops the binding so the destroyed view is not held.
 */
package com.obvitra.house.ui.home.news.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.databinding.FragmentNewsRecommendBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.home.news.ArticleAdapter
import com.obvitra.house.ui.home.news.IDNews

import dagger.hilt.android.AndroidEntryPoint

import jetpack.aac.viewmodel.NewsViewModel

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class RecommendFragment : Hilt_RecommendFragment() {
    /**
     * The binding is only valid between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentNewsRecommendBinding? = null
    private val viewModel: NewsViewModel by viewModels()

    /**
     * The adapter is a field of the fragment, so it outlives each view and is attached again in
     * onViewCreated.
     */
    private val articleAdapter = ArticleAdapter(onClickListener = { v ->
        val recyclerView = v.parent as RecyclerView
        recyclerView.findContainingViewHolder(v)?.let {
            // The position can be NO_POSITION while a layout pass is pending, so such a click is
            // ignored.
            if (it.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val adapter = it.bindingAdapter as ArticleAdapter
                // peek reads an item that is already loaded without starting a page load.
                val news = adapter.peek(it.bindingAdapterPosition)
                news?.let {
                    WebRouter.startNewsDetail(findNavController(), news.id)
                    Track.app_business_cata(
                        "011",
                        "011001",
                        news.id ?: "",
                        "1",
                    )
                }
            }

        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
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

        getRecommendList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getRecommendList() {
        // Any refresh state other than Loading stops the spinner, so both a finished and a failed
        // refresh end it.
        articleAdapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) {
                binding.smartRefreshLayout.finishRefresh()
            }
        }
        // Collection is tied to the view's lifecycle, and collectLatest drops an unfinished
        // submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.recommendFlow.collectLatest {
                articleAdapter.submitData(it)
            }
        }
    }
}
