/*
 * Shows the paged interaction notices in a RecyclerView and sends a tapped notice to its target
 * screen. onViewCreated attaches hdAdapter, adds a load-state listener that toggles the empty
 * text, and starts collecting paging data from NotifyViewModel into the adapter. A tap maps the
 * item view back to its Notice, reports the click through the view model, and navigates when the
 * returned LiveData emits. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.home.notification.system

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
import com.obvitra.house.databinding.FragmentHdBinding
import com.obvitra.house.route.Router
import com.obvitra.house.ui.viewmodel.NotifyViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Notice
import kotlinx.coroutines.flow.collectLatest

/**通知-互动消息
 */
@AndroidEntryPoint(Fragment::class)
class HDFragment : Hilt_HDFragment() {
    private var _binding: FragmentHdBinding?=null
    /**
     * Throws once onDestroyView has cleared _binding, so use it only while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: NotifyViewModel by viewModels()

    internal val hdAdapter= HDAdapter {
        (it.parent as RecyclerView).findContainingViewHolder(it)?.let {
            // NO_POSITION means the holder is being removed or rebound, so the tap is dropped;
            // peek reads the item without triggering a page load.
            it.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                (it.bindingAdapter as HDAdapter).peek(position)?.let {
                    clickNotice(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding= FragmentHdBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            hdAdapter.addLoadStateListener {
                // Skipping while refresh is loading keeps the empty text hidden until the load
                // finishes.
                if (it.refresh !is LoadState.Loading){
                    binding.tvEmpty.visibility = if (hdAdapter.snapshot().items.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        binding.recyclerView.adapter=hdAdapter
        getSocialList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    private fun clickNotice(notice: Notice?) {
        notice?.let { no ->
            no.id?.let { id ->
                viewModel.clickNotice(id).observe(viewLifecycleOwner){
                    // Runs on every emission of the click result, whatever its value.
                    Router.navigate(findNavController(),no.towordType,no.towordUrl)
                }
            }
        }
    }

    private fun getSocialList(){
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewModel.getSocialList().collectLatest {
                hdAdapter.submitData(it)
            }
        }
    }
}
