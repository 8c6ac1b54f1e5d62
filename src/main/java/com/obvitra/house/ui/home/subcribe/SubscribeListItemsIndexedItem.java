/*
 * Renders one row of a lazy subscription list as a function object taking the item scope, the row
 * index, the composer and change flags. The boxed invoke unboxes its arguments and delegates to
 * the int overload. That overload works out whether the scope or the index changed and skips the
 * row when neither did. Otherwise it casts the list entry at index to
 * SubscribeViewModel.ItemUiState and builds two click lambdas that call onCancelClick or
 * onDetailClick with that index. Each lambda is kept in the composer's remembered state, so
 * recompositions with the same callback and index reuse it when SubscribeListItem draws the row.
 */
package com.obvitra.house.ui.home.subcribe;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SubscribeListItemsIndexedItem
        implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    private final List<?> items;
    private final Function1<? super Integer, Unit> onCancelClick;
    final int dirty;
    private final Function1<? super Integer, Unit> onDetailClick;

    public SubscribeListItemsIndexedItem(List<?> items, Function1<? super Integer, Unit> onCancelClick, int dirty,
            Function1<? super Integer, Unit> onDetailClick) {
        this.items = items;
        this.onCancelClick = onCancelClick;
        this.dirty = dirty;
        this.onDetailClick = onDetailClick;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C180@8239L26:LazyDsl.kt#428nma");
        int changedFlags = changed;
        // The bits of changed under 0xe describe scope. When they are zero, the composer is asked,
        // which adds 4 if the scope changed and 2 if it did not.
        if ((changed & 0xe) == 0) {
            changedFlags |= composer.changed(scope) ? 4 : 2;
        }
        // Likewise, the bits under 0x70 describe index: 32 means changed and 16 means unchanged.
        if ((changed & 0x70) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }
        // Skip when neither the scope nor the index changed and the composer allows it.
        if ((changedFlags & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, changedFlags, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)");
        }
        // An element of any other type throws ClassCastException here, and index must lie within
        // items.
        SubscribeViewModel.ItemUiState item = (SubscribeViewModel.ItemUiState) items.get(index);

        // Click callbacks are remembered per callback and index.
        composer.startReplaceableGroup(511388516);
        ComposerKt.sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp");
        // The non-short-circuit | makes both changed calls run every time, so each records its
        // value with the composer.
        boolean cancelChanged = composer.changed(onCancelClick) | composer.changed(Integer.valueOf(index));
        Object onCancel = composer.rememberedValue();
        // Empty marks a slot with nothing remembered yet, so the first composition always creates
        // and stores the lambda.
        if (cancelChanged || onCancel == Composer.Companion.getEmpty()) {
            onCancel = (Function0<Unit>) () -> {
                onCancelClick.invoke(index);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onCancel);
        }
        composer.endReplaceableGroup();

        composer.startReplaceableGroup(511388516);
        ComposerKt.sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp");
        boolean detailChanged = composer.changed(onDetailClick) | composer.changed(Integer.valueOf(index));
        Object onDetail = composer.rememberedValue();
        if (detailChanged || onDetail == Composer.Companion.getEmpty()) {
            onDetail = (Function0<Unit>) () -> {
                onDetailClick.invoke(index);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onDetail);
        }
        composer.endReplaceableGroup();

        SubcribeKt.SubscribeListItem(item, (Function0) onCancel, (Function0) onDetail, composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
