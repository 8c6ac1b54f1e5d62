package com.obvitra.house.ui.house.detail
