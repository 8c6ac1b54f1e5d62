package com.obvitra.house.ui.my
