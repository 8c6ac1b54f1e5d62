/*
 * Shows paged houses in a RecyclerView: onViewCreated attaches a HouseAdapter, gets VMHouse and
 * passes each PagingData from its getData flow to the adapter. The adapter lives as long as the
 * fragment, but the list and the collection last only as long as its view.
 */
package com.calteza.view.house

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.calteza.view.R
import com.calteza.viewmodel.VMHouse

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class HouseFragment : Fragment() {
    private val pagingAdapter by lazy { HouseAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_house, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            addItemDecoration(IDHouse())
            adapter = pagingAdapter
        }

        // Scoping the provider to this fragment returns the same VMHouse when the view is
        // recreated or the configuration changes.
        val vm = ViewModelProvider(this).get(VMHouse::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when newer PagingData arrives, and
            // the view lifecycle scope stops collecting once the view is destroyed.
            vm.getData().collectLatest {
                pagingAdapter.submitData(it)
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters it from the old RecyclerView, so the fragment-lived
        // adapter keeps no link to a destroyed view.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
