// Stand-in for the ethanhua Skeleton library (served by no registry): the members the app calls.
// While shown, a list shows `count` copies of the placeholder layout instead of its adapter, and a
// view is replaced by the placeholder layout; hide() puts the real adapter or view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /**
     * Shows the placeholder rows of a list.
     */
    public static class RecyclerViewSkeletonScreen implements SkeletonScreen {

        private final RecyclerView recyclerView;
        private final RecyclerView.Adapter<?> actualAdapter;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> placeholderAdapter;

        private RecyclerViewSkeletonScreen(Builder builder) {
            recyclerView = builder.recyclerView;
            actualAdapter = builder.actualAdapter;
            int layout = builder.layout;
            int count = builder.count;
            placeholderAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return count;
                }
            };
        }

        @Override
        public void show() {
            recyclerView.setAdapter(placeholderAdapter);
        }

        @Override
        public void hide() {
            recyclerView.setAdapter(actualAdapter);
        }

        public static class Builder {
            private final RecyclerView recyclerView;
            private RecyclerView.Adapter<?> actualAdapter;
            private int layout;
            private int count = 10;

            Builder(RecyclerView recyclerView) {
                this.recyclerView = recyclerView;
                this.actualAdapter = recyclerView.getAdapter();
            }

            public Builder adapter(RecyclerView.Adapter<?> adapter) {
                actualAdapter = adapter;
                return this;
            }

            public Builder load(int layoutId) {
                layout = layoutId;
                return this;
            }

            public Builder count(int count) {
                this.count = count;
                return this;
            }

            // The shimmer's look: this stand-in shows the placeholder rows without the sweep.
            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public Builder color(int colorId) {
                return this;
            }

            public Builder angle(int angle) {
                return this;
            }

            public Builder duration(int millis) {
                return this;
            }

            // Whether the placeholder rows scroll: this stand-in's rows hold no content either way.
            public Builder frozen(boolean frozen) {
                return this;
            }

            // How long the rows wait before they show: this stand-in shows them at once.
            public Builder delay(int millis) {
                return this;
            }

            public RecyclerViewSkeletonScreen show() {
                RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
                screen.show();
                return screen;
            }
        }
    }

    /**
     * Shows the placeholder layout where a view stands.
     */
    public static class ViewSkeletonScreen implements SkeletonScreen {

        private final View actualView;
        private final int layout;
        private View placeholder;

        private ViewSkeletonScreen(Builder builder) {
            actualView = builder.view;
            layout = builder.layout;
        }

        @Override
        public void show() {
            ViewGroup parent = (ViewGroup) actualView.getParent();
            if (parent == null || placeholder != null) {
                return;
            }
            placeholder = LayoutInflater.from(actualView.getContext()).inflate(layout, parent, false);
            placeholder.setLayoutParams(actualView.getLayoutParams());
            int index = parent.indexOfChild(actualView);
            parent.removeViewAt(index);
            parent.addView(placeholder, index);
        }

        @Override
        public void hide() {
            if (placeholder == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(placeholder);
                parent.removeViewAt(index);
                parent.addView(actualView, index);
            }
            placeholder = null;
        }

        public static class Builder {
            private final View view;
            private int layout;

            Builder(View view) {
                this.view = view;
            }

            public Builder load(int layoutId) {
                layout = layoutId;
                return this;
            }

            /**
             * This stub ignores shimmer, color, angle and duration and shows the placeholder
             * layout as it is, unlike the library, which by default wraps the placeholder in a
             * shimmer animated with these settings.
             */
            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public Builder color(int colorId) {
                return this;
            }

            public Builder angle(int angle) {
                return this;
            }

            public Builder duration(int millis) {
                return this;
            }

            public ViewSkeletonScreen show() {
                ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
                screen.show();
                return screen;
            }
        }
    }
}
